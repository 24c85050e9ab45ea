// Stand-in for the external library's ActivityCallback interface (MainActivityHolder implements it; nothing is called on it).
package external.lib.core;

public interface ActivityCallback {
}
