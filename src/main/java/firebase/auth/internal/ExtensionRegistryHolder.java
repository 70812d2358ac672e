package firebase.auth.internal;

public final class ExtensionRegistryHolder {
    /**
     * The lite schema is always available.
     */
    public static final ExtensionSchemaBase<?> liteSchema = new LiteExtensionSchema();
    public static final ExtensionSchemaBase<?> fullSchema;

    static {
        ExtensionSchemaBase<?> schema = null;
        try {
            // Loaded by name so this class works without the full protobuf runtime; fullSchema is
            // then null.
            schema = (ExtensionSchemaBase<?>) Class.forName("com.google.protobuf.ExtensionSchemaFull").getDeclaredConstructor().newInstance();
        }
        catch (Exception ex) {
            // The full protobuf runtime is not available; leave the schema null.
        }
        // Readers must allow for null here.
        fullSchema = schema;
    }
}
