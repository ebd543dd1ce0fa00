/*
 * Builds and serves a static, in-memory catalog of purchasable products, keyed by product code.
 * Each catalog entry is a Product holding that code, a display title and description, a numeric
 * price string, a formatted price string and a product-type string. The onCreate method or the
 * first GetProductMap call fills the map through initProducts, which calls SetProductDetail once
 * per entry. GetProductMap hands out the live map rather than a copy. ClearMap empties it in
 * place, so later lookups see no products until onCreate runs again.
 */
package com.galrovel.helper.Purchaser.PurchasingInfo;

import com.galrovel.helper.Purchaser.PurchasingType.ProductType;

import java.util.HashMap;

/**
 * All members are static, so every caller shares the same catalog and no instance is ever needed.
 */
public class ProductInfo {

    /**
     * Maps a product code to its Product. It stays null until initProducts runs, and
     * SetProductDetail needs it to be non-null.
     */
    private static HashMap<String, Product> billingcode;

    /**
     * Scratch slot used only inside SetProductDetail. After each call it holds the Product most
     * recently added to the map.
     */
    private static Product productDetail = null;

    /**
     * Always rebuilds the catalog, even if one already exists, so any entries added or removed
     * since the last build are discarded.
     */
    public static void onCreate() {
        initProducts();
    }

    /**
     * A new HashMap is created before any entry is added, because SetProductDetail writes straight
     * into billingcode. Calling this again replaces the whole catalog rather than merging into it.
     */
    private static void initProducts() {
        billingcode = new HashMap<>();

        // In every entry, the fourth argument is the displayed amount times 100. For example, "1"
        // pairs with "¥ 0.01" and "600" pairs with "¥ 6.00".
        SetProductDetail("test_crowns_pack","测试计费点","测试计费点","1","¥ 0.01", ProductType.Consumable.toString());// 测试计费点

        // The three crown packs scale from "600" to "6800" in price and are Consumable, so each
        // can be bought repeatedly.
        SetProductDetail("crowns_pack_a","80皇冠","80皇冠","600","¥ 6.00", ProductType.Consumable.toString());// 80皇冠
        SetProductDetail("crowns_pack_b","500皇冠","500皇冠","3000","¥ 30.00", ProductType.Consumable.toString());// 500皇冠
        SetProductDetail("crowns_pack_c","1200皇冠","1200皇冠","6800","¥ 68.00", ProductType.Consumable.toString());// 1200皇冠
        SetProductDetail("red_envelope","新年红包","新年红包","600","¥ 6.00", ProductType.Consumable.toString());//新年红包
        // This is the only entry created with ProductType.Subscription.
        SetProductDetail("sub_vip","酷天使","酷天使","600","¥ 6.00", ProductType.Subscription.toString());//酷天使
        // From here on, each entry except helmet_upgrade is NonConsumable.
        SetProductDetail("no_ad_pack","去除广告","去除广告","1200","¥ 12.00", ProductType.NonConsumable.toString());//去除广告

        SetProductDetail("helmet_upgrade","人物升级","人物升级","600","¥ 6.00", ProductType.Consumable.toString());//人物升级
        SetProductDetail("limited_time_offer","限时礼包","限时礼包","600","¥ 6.00", ProductType.NonConsumable.toString());//限时礼包
        SetProductDetail("starter_pack","新手礼包","新手礼包","600","¥ 6.00", ProductType.NonConsumable.toString());//新手礼包
        SetProductDetail("warrior_pack","勇士礼包","勇士礼包","4800","¥ 48.00", ProductType.NonConsumable.toString());//勇士礼包
        SetProductDetail("summer_pack","夏日礼包","夏日礼包","6800","¥ 68.00", ProductType.NonConsumable.toString());//夏日礼包
        SetProductDetail("winter_pack","冬季礼包","冬季礼包","6800","¥ 68.00", ProductType.NonConsumable.toString());//冬季礼包
        SetProductDetail("halloween_pack","万圣节礼包","万圣节礼包","6800","¥ 68.00", ProductType.NonConsumable.toString());//万圣节礼包
        SetProductDetail("ghost_pack","幽灵礼包","幽灵礼包","6800","¥ 68.00", ProductType.NonConsumable.toString());//幽灵礼包
        SetProductDetail("piggy_bank_armor","猪猪存钱罐","猪猪存钱罐","1800","¥ 18.00", ProductType.NonConsumable.toString());//猪猪存钱罐


        // The armor entries pass the same text for title and description. Most use "600" / "¥
        // 6.00", with a few higher-priced items at "3000" / "¥ 30.00".
        SetProductDetail("paladin_armor","圣武士","圣武士","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("templar_armour","圣殿骑士","圣殿骑士","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("santa_armor","圣诞老人","圣诞老人","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("prince_armor","王子","王子","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("romantik_armor","罗曼蒂克","罗曼蒂克","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("strawberry_armor","草莓","草莓","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("lord_armor","小塔","小塔","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("soldier_armor","兵士","兵士","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("viking_armor","维京人","维京人","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("dark_knight_armor","黑骑士","黑骑士","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("iron_armor","钢铁","钢铁","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("gladiator_armor","角斗士","角斗士","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("mage_armor","魔法师","魔法师","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("cat_armor","小白","小白","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("black_cat_armor","小黑","小黑","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("dog_armor","道格","道格","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("chicken_armor","鸡仔","鸡仔","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("fox_armor","小狐狸","小狐狸","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("squirrel_armor","松鼠","松鼠","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("pig_armor","猪头","猪头","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("hog_armor","小野猪","小野猪","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("bat_armor","蝙蝠","蝙蝠","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("mouse_armor","飞天鼠","飞天鼠","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("hare_armor","兔子","兔子","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("snail_armor","蜗牛","蜗牛","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("ram_armor","公羊","公羊","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("pac_armor","吃豆人","吃豆人","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("nestbox_armor","鸟窝","鸟窝","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("top_hat_armor","礼帽","礼帽","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("plum_armor","李子","李子","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("samurai_armor","武士","武士","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("rhino_armor","犀牛","犀牛","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("bear_armor","熊","熊","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("eagle_armor","老鹰","老鹰","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("owl_armor","猫头鹰","猫头鹰","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("racoon_armor","浣熊","浣熊","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("cow_armor","奶牛","奶牛","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("panda_armor","熊猫","熊猫","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("penguin_armor","企鹅","企鹅","600","¥ 6.00", ProductType.NonConsumable.toString());
        // This entry is priced at "3000" / "¥ 30.00" while the armor entries around it use "600".
        // The map stores whatever is passed here, so prices must be edited entry by entry.
        SetProductDetail("wolf_armor","狼","狼","3000","¥ 30.00", ProductType.NonConsumable.toString());
        SetProductDetail("lynx_armor","猞猁","猞猁","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("tiger_armor","老虎","老虎","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("zebra_armor","斑马","斑马","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("unicorn_armor","独角兽","独角兽","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("hyena_armor","土狼","土狼","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("koala_armor","考拉","考拉","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("hedgehog_armor","刺猬","刺猬","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("sun_knight","太阳骑士","太阳骑士","3000","¥ 30.00", ProductType.NonConsumable.toString());
        SetProductDetail("propeller_armor","竹蜻蜓","竹蜻蜓","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("chief_armor","酋长","酋长","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("baseball_armor","棒球骑士","棒球骑士","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("sharkhelm","夏日鲨","夏日鲨","3000","¥ 30.00", ProductType.NonConsumable.toString());
        SetProductDetail("skull_captain","骷髅船长","骷髅船长","3000","¥ 30.00", ProductType.NonConsumable.toString());
        SetProductDetail("red_beard","红胡子","红胡子","3000","¥ 30.00", ProductType.NonConsumable.toString());
        SetProductDetail("poulpe_helm","章鱼人","章鱼人","3000","¥ 30.00", ProductType.NonConsumable.toString());
        SetProductDetail("reaper","死神","死神","3000","¥ 30.00", ProductType.NonConsumable.toString());
        SetProductDetail("grim_reaper","送葬者","送葬者","3000","¥ 30.00", ProductType.NonConsumable.toString());
        SetProductDetail("vanhelsing_helm","范海辛","范海辛","3000","¥ 30.00", ProductType.NonConsumable.toString());
        SetProductDetail("maniac","杀人狂","杀人狂","3000","¥ 30.00", ProductType.NonConsumable.toString());
        SetProductDetail("plague_doctor","瘟疫医生","瘟疫医生","3000","¥ 30.00", ProductType.NonConsumable.toString());
        SetProductDetail("ice_knight","冰霜骑士","冰霜骑士","3000","¥ 30.00", ProductType.NonConsumable.toString());
        SetProductDetail("reindeer_knight","麋鹿","麋鹿","3000","¥ 30.00", ProductType.NonConsumable.toString());
        SetProductDetail("polar_bear","北极熊","北极熊","3000","¥ 30.00", ProductType.NonConsumable.toString());
        SetProductDetail("goaltender","守门员","守门员","3000","¥ 30.00", ProductType.NonConsumable.toString());
        SetProductDetail("white_wolf","白狼","白狼","3000","¥ 30.00", ProductType.NonConsumable.toString());
        SetProductDetail("dancing_lion","舞狮","舞狮","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("chinese_dragon","中国龙","中国龙","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("jack","杰克","杰克","3000","¥ 30.00", ProductType.NonConsumable.toString());
        SetProductDetail("undead","科学怪人","科学怪人","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("vampire","吸血鬼","吸血鬼","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("jotun_armor","约顿","约顿","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("drakar_armor","德拉卡","德拉卡","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("loki_armor","洛基","洛基","600","¥ 6.00", ProductType.NonConsumable.toString());
        SetProductDetail("ghost_knight","幽灵骑士","幽灵骑士","3000","¥ 30.00", ProductType.NonConsumable.toString());
        SetProductDetail("ghost_bat","幽灵蝙蝠","幽灵蝙蝠","3000","¥ 30.00", ProductType.NonConsumable.toString());
        SetProductDetail("ghost_reaper","幽灵死神","幽灵死神","3000","¥ 30.00", ProductType.NonConsumable.toString());
        SetProductDetail("ghost_paladin","幽灵圣武士","幽灵圣武士","3000","¥ 30.00", ProductType.NonConsumable.toString());
    }

    /**
     * The catalog is built here only when the map has never been created. A map emptied by
     * ClearMap is still non-null, so it is returned empty. Callers receive the shared map itself,
     * so any put or remove they make changes the catalog for everyone.
     */
    public static HashMap<String, Product> GetProductMap() {
        // A null check is the only lazy trigger, which lets lookups work even if onCreate was
        // never called.
        if (billingcode == null) {
            initProducts();
        }
        return billingcode;
    }

    /**
     * Adds or replaces one catalog entry under the given code. If billingcode has not been created
     * yet, the put at the end throws a NullPointerException, so onCreate or GetProductMap must
     * have run first. The argument order is code, title, description, numeric price, display
     * price, then type.
     */
    public static void SetProductDetail(String code,String localizedTitle , String localizedDescription, String localizedPrice , String localizedPriceString , String localizedProductType)
    {
        if (productDetail != null) {
            productDetail = null;
        }
        // A new Product is built on every call so that each map value is its own object. Reusing
        // one instance would leave every key pointing at the last entry's data.
        productDetail = new Product();
        // The product code is kept in the Product field named currencyCode. It is the same string
        // used as the map key below.
        productDetail.currencyCode = code;
        productDetail.localizedTitle = localizedTitle;
        productDetail.localizedDescription = localizedDescription;
        productDetail.localizedPrice = localizedPrice;
        productDetail.localizedPriceString = localizedPriceString;
        productDetail.localizedProductType = localizedProductType;

        // HashMap.put overwrites any entry already stored under the same code, so a repeated code
        // keeps only its last definition. The map also does not preserve the order in which
        // entries were added.
        billingcode.put(code,productDetail);
    }

    /**
     * Empties the catalog while keeping the same map object. Because the map is not set to null,
     * GetProductMap will not rebuild it afterwards; only onCreate repopulates it.
     */
    public static void ClearMap()
    {
        // Before the first build the map is null, and the call then does nothing instead of
        // throwing.
        if (billingcode != null) {
            billingcode.clear();
        }
    }
}
