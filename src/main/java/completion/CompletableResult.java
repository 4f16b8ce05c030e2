package completion;

/** A result to complete or fail. */
public interface CompletableResult {

  boolean complete(Object value);

  void fail(Exception e);
}
