package firebase.auth.internal;

/**
 * The type of a protobuf extension schema (lite or full runtime).
 */
public abstract class ExtensionSchemaBase<T> {
}
