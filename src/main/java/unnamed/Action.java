package unnamed;

/**
 * What a command, a popup item or a timer runs.
 */
public interface Action {
    void execute();
}
