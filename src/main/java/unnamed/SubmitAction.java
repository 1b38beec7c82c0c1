/*
 * Sends the selected room id as a short, but only while the table's right command shows the pass
 * label; otherwise pressing it does nothing.
 */
package unnamed;

final class SubmitAction implements Action
{
    private final CardTable table;
    
    SubmitAction(final CardTable table) {
        this.table = table;
    }
    
    public final void execute() {
        if (this.table.rightCommand.label.equals(Labels.getPass())) {
            Integer.parseInt(GameClient.roomNumber);
            
            Text.sendShort(Integer.parseInt(PagedItemMenu.selectedId));
        }
    }
}
