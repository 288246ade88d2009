package app.net;

/** Declares library internals for code that nothing in the app reaches. */
public class FileExtension {
    public String extension;
}
