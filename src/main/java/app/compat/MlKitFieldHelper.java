/*
 * Static helpers that attach a property object to a FieldDescriptor.Builder from the Firebase
 * encoders library and then build the descriptor. The caller always supplies the builder. The
 * describe methods return the built descriptor. The create*FieldBuilder methods build the given
 * builder and hand back a new builder for the next field name. The void create methods only build.
 * The createInt methods make their own zzct or zzay, pass the field number to its a(int), and
 * attach what its b() returns. The class holds no state, so the calls may come in any order.
 */
package app.compat;

import com.google.android.gms.internal.mlkit_common.zzay;
import com.google.android.gms.internal.mlkit_language_id_common.zzai;
import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_text_common.zzct;
import com.google.firebase.encoders.FieldDescriptor;

/**
 * The parts of MiscHelper that build ML Kit's internal field descriptors (its obfuscated zz*
 * encoder classes, which no served package has). Nothing calls them.
 */
public abstract class MlKitFieldHelper {
    
    /**
     * Attaches the object that b() returns as a property, then builds. The zzay variant below also
     * reads b(), while the zzae and zzai variants read a().
     */
    public static FieldDescriptor describeZzctField(zzct field, FieldDescriptor.Builder builder) {
        builder.withProperty(field.b());
        return builder.build();
    }
    
    public static FieldDescriptor describeZzayField(zzay field, FieldDescriptor.Builder builder) {
        builder.withProperty(field.b());
        return builder.build();
    }
    
    public static FieldDescriptor describeZzaeField(zzae field, FieldDescriptor.Builder builder) {
        builder.withProperty(field.a());
        return builder.build();
    }
    
    public static FieldDescriptor describeZzaiField(zzai field, FieldDescriptor.Builder builder) {
        builder.withProperty(field.a());
        return builder.build();
    }
    
    /**
     * The property is added and the given builder is built first. Only then is a fresh builder
     * named fieldName returned, so a caller can move straight on to the next field. The three
     * methods that follow keep this order, each with its own accessor.
     */
    public static FieldDescriptor.Builder createZzaeFieldBuilder(zzae builder, FieldDescriptor.Builder fieldBuilder, String fieldName) {
        fieldBuilder.withProperty(builder.a());
        fieldBuilder.build();
        return new FieldDescriptor.Builder(fieldName);
    }
    
    public static FieldDescriptor.Builder createZzaiFieldBuilder(zzai builder, FieldDescriptor.Builder fieldBuilder, String fieldName) {
        fieldBuilder.withProperty(builder.a());
        fieldBuilder.build();
        return new FieldDescriptor.Builder(fieldName);
    }
    
    public static FieldDescriptor.Builder createZzayFieldBuilder(zzay builder, FieldDescriptor.Builder fieldBuilder, String fieldName) {
        fieldBuilder.withProperty(builder.b());
        fieldBuilder.build();
        return new FieldDescriptor.Builder(fieldName);
    }
    
    public static FieldDescriptor.Builder createZzctFieldBuilder(zzct builder, FieldDescriptor.Builder fieldBuilder, String fieldName) {
        fieldBuilder.withProperty(builder.b());
        fieldBuilder.build();
        return new FieldDescriptor.Builder(fieldName);
    }
    
    /**
     * A new zzct is given fieldNumber through a(int) before its b() is read. With 3, the
     * descriptor is built from b() of a zzct on which a(3) was called.
     */
    public static FieldDescriptor createIntFieldDescriptor(int fieldNumber, FieldDescriptor.Builder fieldBuilder) {
        zzct propertyBuilder = new zzct();
        propertyBuilder.a(fieldNumber);
        fieldBuilder.withProperty(propertyBuilder.b());
        return fieldBuilder.build();
    }
    
    /**
     * These four build the descriptor but return nothing. The caller's builder keeps the property
     * added here.
     */
    public static void createZzayField(zzay field, FieldDescriptor.Builder fieldBuilder) {
        fieldBuilder.withProperty(field.b());
        fieldBuilder.build();
    }
    
    public static void createZzaiField(zzai field, FieldDescriptor.Builder fieldBuilder) {
        fieldBuilder.withProperty(field.a());
        fieldBuilder.build();
    }
    
    public static void createZzaeField(zzae field, FieldDescriptor.Builder fieldBuilder) {
        fieldBuilder.withProperty(field.a());
        fieldBuilder.build();
    }
    
    public static void createZzctField(zzct field, FieldDescriptor.Builder fieldBuilder) {
        fieldBuilder.withProperty(field.b());
        fieldBuilder.build();
    }
    
    /**
     * Same steps as createIntFieldDescriptor, with a zzay in place of the zzct.
     */
    public static FieldDescriptor createIntZzayFieldDescriptor(int fieldNumber, FieldDescriptor.Builder fieldBuilder) {
        zzay propertyBuilder = new zzay();
        propertyBuilder.a(fieldNumber);
        fieldBuilder.withProperty(propertyBuilder.b());
        return fieldBuilder.build();
    }
}
