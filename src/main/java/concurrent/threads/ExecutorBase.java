/*
 * Abstract class with no members.
 */
package concurrent.threads;

public abstract class ExecutorBase {
}
