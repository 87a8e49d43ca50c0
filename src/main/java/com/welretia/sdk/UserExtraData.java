package com.welretia.sdk;

/**
 * The game's extra data about its player, handed to the user plug-in.
 */
public class UserExtraData {
}
