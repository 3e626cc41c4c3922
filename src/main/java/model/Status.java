package model;

/**
 * Status codes of the weather service, read from the first line of a reply.
 */
public enum Status {
    OK("200"), NO_DATA("204");

    public final String code;

    Status(String code) {
        this.code = code;
    }

    /** Returns the status whose code is the given line, or null for any other code. */
    public static Status parse(String line) {
        for (Status status : values()) {
            if (status.code.equals(line.trim())) {
                return status;
            }
        }
        return null;
    }
}
