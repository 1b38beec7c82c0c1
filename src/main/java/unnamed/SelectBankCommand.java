/*
 * Reads the password typed in the dialog and sends it with the id of the selected table entry. It
 * then records that table's 1-based number and label and tears the dialog down.
 */
package unnamed;

final class SelectBankCommand implements Action
{
    private final PagedItemMenu panel;

    SelectBankCommand(PagedItemMenu menu)
    {
        this.panel = menu;
    }

    public final void execute()
    {
        panel.showWaiting();
        // Read before closeInput below, while the dialog still holds the text.
        panel.tablePassword = panel.dialog.getText();
        TableEntry card;

        card = (TableEntry)panel.items2.elementAt(panel.selectedIndex2);
        PagedItemMenu.selectedId = card.name;
        // The entry's name must parse as an int, or the exception skips the table number and the
        // dialog teardown.
        Text.sendIdText(Integer.parseInt(PagedItemMenu.selectedId), panel.tablePassword);

        PagedItemMenu.currentTable = panel.selectedIndex2 + 1;
        // selectedIndex2 2 gives currentTable 3 and the label " Bàn: 3".
        PagedItemMenu.tableLabel = new StringBuffer().append(" Bàn: ").append(PagedItemMenu.currentTable).toString();

        panel.closeInput(panel.dialog);
        PagedItemMenu.clearDialog(panel, false);
        panel.dialog = null;
    }
}
