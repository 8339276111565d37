package com.quavovex.alforatnews;

/**
 * The weather module. The other modules only name it as a field type; it holds no subs of its own.
 */
public class weather {
/**
 * There are no globals to set, so this only returns the empty string.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
