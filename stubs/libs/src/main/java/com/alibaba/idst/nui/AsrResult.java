// Stand-in for the unserved speech SDK com.alibaba.idst:nui (a device/cloud recognition engine): only the members this app calls.
package com.alibaba.idst.nui;

public class AsrResult {
    /** The result as JSON text, or an error text. */
    public String asrResult;
    public int resultCode;
}
