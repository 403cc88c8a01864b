// Stand-in for the value type a Play services Provider (SourceProvider) provides.
package data;

public interface Source {
}
