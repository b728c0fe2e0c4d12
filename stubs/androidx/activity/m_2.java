// Stand-in for androidx's ComponentActivity internals (R8 names, private in the library).
package androidx.activity;

public class m_2 {
    public static void a(m_2 target) {
    }
}
