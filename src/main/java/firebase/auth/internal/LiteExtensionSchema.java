package firebase.auth.internal;

/**
 * The extension schema of the lite protobuf runtime.
 */
public final class LiteExtensionSchema extends ExtensionSchemaBase<Object> {
}
