// Stand-in for the Pangle SDK video preloading internals (ads SDK not served): nothing is cached.
package com.bykv.vk.openvk.ZAy.ZAy.ZAy.JXf;

public class a_2 {
    public String uLe() {
        return "";
    }

    public String HFI() {
        return "";
    }
}
