package camerainternal;

/** A provider's handler. */
public final class ProviderHandler {}
