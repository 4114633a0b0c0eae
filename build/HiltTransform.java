// Build step (process-classes) doing the superclass rewrite of the Hilt Gradle plugin: each class annotated
// @AndroidEntryPoint or @HiltAndroidApp gets the generated Hilt_<Name> as its superclass, and its super calls go there.
// Run: java -cp asm.jar HiltTransform.java <classes dir>
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

public class HiltTransform {
    /**
     * These are internal names with slashes, as in the class file; main searches the raw bytes for
     * them and compares them in the descriptor form "L...;".
     */
    static final String[] MARKERS = {"dagger/hilt/android/AndroidEntryPoint", "dagger/hilt/android/HiltAndroidApp"};

    public static void main(String[] args) throws IOException {
        Path root = Path.of(args[0]);
        List<Path> files;
        try (Stream<Path> s = Files.walk(root)) {
            // The list is collected inside try-with-resources, so the directory walk is closed
            // before any file is rewritten.
            files = s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        int done = 0;
        for (Path file : files) {
            byte[] bytes = Files.readAllBytes(file);
            // ISO-8859-1 maps each byte to one char, so an annotation name stored in the constant
            // pool shows up as a substring; classes with neither marker are skipped before any
            // parsing.
            String text = new String(bytes, StandardCharsets.ISO_8859_1);
            if (!text.contains(MARKERS[0]) && !text.contains(MARKERS[1])) continue;
            ClassReader reader = new ClassReader(bytes);
            boolean[] entryPoint = {false};
            // SKIP_CODE is enough because only class-level annotations are read; a class that
            // mentions a marker only elsewhere leaves entryPoint false and is skipped.
            reader.accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                    for (String m : MARKERS) if (descriptor.equals("L" + m + ";")) entryPoint[0] = true;
                    return null;
                }
            }, ClassReader.SKIP_CODE);
            if (!entryPoint[0]) continue;
            String name = reader.getClassName();
            int slash = name.lastIndexOf('/');
            // For com/x/Outer$Inner this gives com/x/Hilt_Outer_Inner: same package, with the
            // dollar signs of nested classes turned into underscores.
            String hilt = name.substring(0, slash + 1) + "Hilt_" + name.substring(slash + 1).replace('$', '_');
            String oldSuper = reader.getSuperName();
            // A class that already extends its Hilt_ base is left alone, so running the step twice
            // changes nothing.
            if (oldSuper.equals(hilt)) continue;
            if (!Files.exists(root.resolve(hilt + ".class"))) {
                throw new IllegalStateException("HiltTransform: " + hilt + " missing for " + name);
            }
            // Handing the reader to the writer lets unchanged parts be copied. Flags 0 skip
            // recomputing maxima and frames, which holds because only owners and the superclass
            // change, not the instructions.
            ClassWriter writer = new ClassWriter(reader, 0);
            reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
                @Override
                public void visit(int version, int access, String n, String signature, String superName, String[] interfaces) {
                    // The group ([;<]) stops a match on a longer name with the same prefix and is
                    // written back after the new name; quoting keeps any $ in nested names
                    // literal.
                    if (signature != null) signature = signature.replaceFirst("L" + Pattern.quote(oldSuper) + "([;<])", Matcher.quoteReplacement("L" + hilt) + "$1");
                    super.visit(version, access, n, signature, hilt, interfaces);
                }

                @Override
                public MethodVisitor visitMethod(int access, String n, String d, String s, String[] e) {
                    return new MethodVisitor(Opcodes.ASM9, super.visitMethod(access, n, d, s, e)) {
                        // Counts the NEW oldSuper instructions in this method whose constructor
                        // call is still ahead, so only those <init> calls keep oldSuper as their
                        // owner.
                        int pendingNew = 0;

                        @Override
                        public void visitTypeInsn(int opcode, String type) {
                            if (opcode == Opcodes.NEW && type.equals(oldSuper)) pendingNew++;
                            super.visitTypeInsn(opcode, type);
                        }

                        @Override
                        public void visitMethodInsn(int opcode, String owner, String mName, String mDesc, boolean itf) {
                            // Only INVOKESPECIAL is changed, because virtual calls dispatch at run
                            // time. For super(new OldSuper()), the inner <init> comes first and
                            // consumes the count; the super constructor call then finds zero and
                            // goes to the Hilt_ base.
                            if (opcode == Opcodes.INVOKESPECIAL && owner.equals(oldSuper)) {
                                if (mName.equals("<init>") && pendingNew > 0) pendingNew--;
                                else owner = hilt;
                            }
                            super.visitMethodInsn(opcode, owner, mName, mDesc, itf);
                        }
                    };
                }
            }, 0);
            Files.write(file, writer.toByteArray());
            done++;
        }
        System.out.println("HiltTransform: " + done + " classes now extend their Hilt_ base");
    }
}
