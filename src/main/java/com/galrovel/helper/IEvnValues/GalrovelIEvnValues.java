/*
 * Gathers fixed configuration strings in one interface: advertising ids and keys, a payment app
 * id, product identifiers and a price table in two forms. Every field is implicitly public, static
 * and final, so code reads them as GalrovelIEvnValues.NAME or by implementing the interface.
 */
package com.galrovel.helper.IEvnValues;

public interface GalrovelIEvnValues {
    String TAG = "Galrovel";

    // mediation
    String adsMediationKey = "z1dr7da0k7";

    /**
     * The app id is all digits but is kept as a String, so callers pass it along without parsing
     * or number conversion.
     */
    String adsAppid = "104477077";
    String adsBannerKey = "";
    String adsInterstitialKey = "c0gm1k2gb5";
    String adsInterstitialVideoKey = "";
    String adsSplashKey = "k0ff37r4k1";
    String adsNativeKey = "";

    String payAppId = "";

    // product id
    String test_crowns_pack = "test_crowns_pack";
    String no_ad_pack = "no_ad_pack";
    String piggy_bank_armor = "piggy_bank_armor";
    String sub_vip = "sub_vip";
    String crowns_pack_a = "crowns_pack_a";
    String crowns_pack_b = "crowns_pack_b";
    String crowns_pack_c = "crowns_pack_c";
    String bear_armor = "bear_armor";
    String chicken_armor = "chicken_armor";
    String cow_armor = "cow_armor";
    String hog_armor = "hog_armor";
    String baseball_armor = "baseball_armor";
    String koala_armor = "koala_armor";
    String dog_armor = "dog_armor";
    String hyena_armor = "hyena_armor";
    String reaper_armor = "reaper";
    String panda_armor = "panda_armor";
    String samurai_armor = "samurai_armor";
    String bat_armor = "bat_armor";
    String mage_armor = "mage_armor";
    String ice_knight = "ice_knight";
    String sun_knight = "sun_knight";
    String rhino_armor = "rhino_armor";
    String poulpe_helm = "poulpe_helm";
    String loki_armor = "loki_armor";
    String santa_armor = "santa_armor";
    String white_wolf = "white_wolf";
    /**
     * Packs and offers such as limited_time_offer and starter_pack sit in the same list as single
     * items. The interface draws no distinction between them, since every entry is a plain String.
     */
    String limited_time_offer = "limited_time_offer";
    String starter_pack = "starter_pack";
    String warrior_pack = "warrior_pack";
    String halloween_pack = "halloween_pack";
    String pac_armor = "pac_armor";
    String red_beard_armor = "red_beard";
    String vampire_armor = "vampire";
    String drakar_armor = "drakar_armor";
    String nestbox_armor = "nestbox_armor";
    String lord_armor = "lord_armor";
    String vanhelsing_helm = "vanhelsing_helm";
    String hedgehog_armor = "hedgehog_armor";
    String pig_armor = "pig_armor";
    String prince_armor = "prince_armor";
    String tiger_armor = "tiger_armor";
    String ram_armor = "ram_armor";
    String black_cat_armor = "black_cat_armor";
    String cat_armor = "cat_armor";
    String hare_armor = "hare_armor";
    String soldier_armor = "soldier_armor";
    String reindeer_knight = "reindeer_knight";
    String penguin_armor = "penguin_armor";
    String squirrel_armor = "squirrel_armor";
    String gladiator_armor = "gladiator_armor";
    String jotun_armor = "jotun_armor";
    String red_envelope = "red_envelope";
    String mouse_armor = "mouse_armor";
    String eagle_armor = "eagle_armor";
    String paladin_armor = "paladin_armor";
    String owl_armor = "owl_armor";
    String zebra_armor = "zebra_armor";
    String viking_armor = "viking_armor";
    String polar_bear = "polar_bear";
    String goaltender = "goaltender";
    String iron_armor = "iron_armor";
    String chinese_dragon = "chinese_dragon";
    String unicorn_armor = "unicorn_armor";
    String dark_knight_armor = "dark_knight_armor";
    String lynx_armor = "lynx_armor";
    /**
     * Another value shorter than its name: skull_captain_armor holds "skull_captain", as do
     * maniac_armor, sharkhelm_armor, undead_armor and jack_armor further down.
     */
    String skull_captain_armor = "skull_captain";
    String romantik_armor = "romantik_armor";
    String summer_pack = "summer_pack";
    String strawberry_armor = "strawberry_armor";
    String grim_reaper = "grim_reaper";
    String maniac_armor = "maniac";
    String plum_armor = "plum_armor";
    String fox_armor = "fox_armor";
    String sharkhelm_armor = "sharkhelm";
    String plague_doctor = "plague_doctor";
    String winter_pack = "winter_pack";
    String undead_armor = "undead";
    String jack_armor = "jack";
    String wolf_armor = "wolf_armor";
    String top_hat_armor = "top_hat_armor";
    String helmet_upgrade = "helmet_upgrade";
    String chief_armor = "chief_armor";
    String propeller_armor = "propeller_armor";
    String dancing_lion = "dancing_lion";
    String snail_armor = "snail_armor";
    String racoon_armor = "racoon_armor";
    String templar_armour = "templar_armour";
    String ghost_knight = "ghost_knight";
    String ghost_bat = "ghost_bat";


    // 节日包
    String ghost_pack = "ghost_pack";
    /**
     * The ghost_reaper value differs from reaper_armor's "reaper", and ghost_paladin differs from
     * paladin_armor. They are separate ids, not aliases.
     */
    String ghost_reaper = "ghost_reaper";
    String ghost_paladin = "ghost_paladin";

    // price
    String localizedPriceString_6 = "¥ 6.00";
    String localizedPriceString_12 = "¥ 12.00";
    String localizedPriceString_18 = "¥ 18.00";
    String localizedPriceString_30 = "¥ 30.00";
    String localizedPriceString_48 = "¥ 48.00";
    String localizedPriceString_68 = "¥ 68.00";

    /**
     * Each value is the matching display amount times 100, with no symbol or separator. For
     * example, ¥ 18.00 becomes 1800 and ¥ 6.00 becomes 600. When a price changes, update both
     * lists together so the two forms still agree.
     */
    String localizedPrice_6 = "600";
    String localizedPrice_12 = "1200";
    String localizedPrice_18 = "1800";
    String localizedPrice_30 = "3000";
    String localizedPrice_48 = "4800";
    String localizedPrice_68 = "6800";

    String payAppKey = "";
    String payAppSecret = "";

}
