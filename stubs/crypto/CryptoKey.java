// Stand-in for Tink's Key / Parameters base type.
package crypto;

public interface CryptoKey {
}
