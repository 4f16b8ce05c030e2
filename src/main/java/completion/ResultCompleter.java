package completion;

import java.util.concurrent.*;

/** A resolver's future. */
public final class ResultCompleter extends CompletableFuture<Object> {}
