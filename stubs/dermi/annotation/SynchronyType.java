// Stand-in for the DERMI middleware, which no registry serves: only what this project calls.
package dermi.annotation;

public enum SynchronyType {
    SYNCHRONOUS
}
