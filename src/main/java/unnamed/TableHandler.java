package unnamed;

/**
 * Made by every table on construction; it keeps no state of its own.
 */
final class TableHandler {
	TableHandler(TableScreen table) {
	}
}
