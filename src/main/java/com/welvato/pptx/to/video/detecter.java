/*
 * Declares a process-globals hook that sets nothing and always returns an empty string.
 */
package com.welvato.pptx.to.video;

public class detecter {
public static String  _process_globals() throws Exception{
return "";
}
}
