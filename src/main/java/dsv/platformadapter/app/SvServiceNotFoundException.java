/*
 * Adds no fields and no cause constructors; it carries at most a message string.
 */
package dsv.platformadapter.app;

/**
 * Checked exception declared by the platform adapters for a service that cannot be found.
 */
public class SvServiceNotFoundException extends Exception {

    public SvServiceNotFoundException() {
        super();
    }

    public SvServiceNotFoundException(String message) {
        super(message);
    }
}
