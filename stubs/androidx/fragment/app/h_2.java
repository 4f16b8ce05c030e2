// Stand-in: androidx fragment's transition effect (R8-renamed, not served).
package androidx.fragment.app;

public class h_2 extends g_2 {

  public h_2(r1_2 operation) {
    super(operation);
  }
}
