// Stand-in for an unidentified library's init call (com.b.a.a_2.a(Application), obfuscated name):
// which library it is is unknown, so this does nothing.
package com.b.a;

import android.app.Application;

public class a_2 {
    public static void a(Application application) {
    }
}
