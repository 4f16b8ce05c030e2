// Stand-in: androidx fragment's effect (R8-renamed, not served).
package androidx.fragment.app;

public class g_2 {

  final r1_2 operation;

  public g_2(r1_2 operation) {
    this.operation = operation;
    operation.runningEffects.add(this);
  }

  public void a() {
    operation.runningEffects.remove(this);
  }
}
