package app.model;

/**
 * One line of ping's output
 */
public class OutputLine {
    /**
     * The text of one output line, stored as given.
     */
    public String line;

    /**
     * Nothing is trimmed or checked; null is kept as it is.
     */
    public OutputLine(String line) {
        this.line = line;
    }
}
