package camerabase;

/** A use case's configuration. */
public final class PreviewConfig {}
