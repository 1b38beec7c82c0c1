/*
 * Mutable account holder: nickname defaults to empty, balance and score to "0".
 */
package unnamed;

public final class AccountInfo {

	public String	nickname			= "";
	public String	balance	       = "0";
	public String	score		       = "0";
	public short	protocolVersion	= 1984;
}
