// Stand-in for Play services' ClientSettings.Builder account argument (the account a client is built for).
package account;

public final class AccountHolder {
}
