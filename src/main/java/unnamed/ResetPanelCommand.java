/*
 * Closes the paged menu's dialog, calls clearDialog with false, then drops the dialog reference.
 */
package unnamed;

final class ResetPanelCommand implements Action
{
    private final PagedItemMenu panel;

    ResetPanelCommand(PagedItemMenu menu)
    {
        this.panel = menu;
    }

    public final void execute()
    {
        panel.closeInput(panel.dialog);
        PagedItemMenu.clearDialog(panel, false);
        panel.dialog = null;
    }
}
