// Stand-in for the Unity engine's UnityPlayer: it delivers each message to the game, which here
// means printing it as one line and keeping it, in order, for the run to read.
package com.unity3d.player;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer {
    /** What the game has received, as "Object.Method(param)", oldest first. */
    public static final List<String> messages = new CopyOnWriteArrayList<String>();

    public static void UnitySendMessage(String gameObject, String methodName, String param) {
        String message = gameObject + "." + methodName + "(" + param + ")";
        messages.add(message);
        System.out.println("game <- " + message);
    }
}
