/*
 * Runs useSelected on the paged menu it was built with each time it executes.
 */
package unnamed;

final class ClosePanelCommand implements Action
{
    private final PagedItemMenu panel;

    ClosePanelCommand(PagedItemMenu menu)
    {
        this.panel = menu;
    }

    public final void execute()
    {
        panel.useSelected();
    }
}
