/*
 * Parses the selected id as an integer and sends it with the client's current bet value through
 * Text.sendIdLong.
 */
package unnamed;

final class SetBetAction implements Action {
    SetBetAction(BaCayTable room) {
    }

    public final void execute() {
        Text.sendIdLong(Integer.parseInt(PagedItemMenu.selectedId), GameClient.bet);
    }
}
