// Build step run by Maven (exec-maven-plugin, process-classes):
//   java -cp asm.jar build/NativeBridge.java <classes dir> <class> <stand-in class>   (internal names, a/b/C)
// Binds the native methods of <class> to JVM code, for a host that has none of its .so files:
// each native method of <class> gets a body that passes its parameters (without `this`) to the
// static method of the same name and descriptor in <stand-in class> and returns its result, and
// every System.loadLibrary(String) call in <class> and its nested classes calls
// <stand-in class>.loadLibrary(String) instead. The source keeps its `external`/native declarations.
// Already bridged classes are left as they are, so the step can run again over the same output.
import java.nio.file.*;
import java.util.stream.*;

import org.objectweb.asm.*;

public class NativeBridge {
    public static void main(String[] args) throws Exception {
        Path classes = Paths.get(args[0]);
        String owner = args[1], standIn = args[2];
        Path dir = classes.resolve(owner).getParent();
        String simple = owner.substring(owner.lastIndexOf('/') + 1);
        // If the package directory does not exist, the step does nothing and reports nothing.
        if (!Files.isDirectory(dir)) return;
        try (Stream<Path> files = Files.list(dir)) {
            for (Path file : files.collect(Collectors.toList())) {
                String name = file.getFileName().toString();
                // Because && binds tighter than ||, this matches C.class itself or any C$….class
                // (nested and anonymous classes), but not a sibling such as CX.class.
                if (name.equals(simple + ".class") || name.startsWith(simple + "$") && name.endsWith(".class")) {
                    bridge(file, owner, standIn);
                }
            }
        }
    }

    static void bridge(Path file, String owner, String standIn) throws Exception {
        ClassReader reader = new ClassReader(Files.readAllBytes(file));
        // Building the writer from the reader lets unchanged methods be copied byte for byte.
        // COMPUTE_MAXS fills in the stack and locals sizes that visitMaxs(0, 0) leaves open. No
        // frames are needed for the new bodies, since they have no branches.
        ClassWriter writer = new ClassWriter(reader, ClassWriter.COMPUTE_MAXS);
        // A one-element array is used so the anonymous visitors can set the flag.
        boolean[] changed = {false};
        reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
            String className;

            @Override
            public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
                className = name;
                super.visit(version, access, name, signature, superName, interfaces);
            }

            @Override
            public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
                // Only the owner's own native methods are bridged; native methods of nested
                // classes stay native. A bridged method has lost ACC_NATIVE, so running the step
                // again leaves it alone.
                if ((access & Opcodes.ACC_NATIVE) != 0 && className.equals(owner)) {
                    changed[0] = true;
                    MethodVisitor mv = super.visitMethod(access & ~Opcodes.ACC_NATIVE, name, descriptor, signature, exceptions);
                    mv.visitCode();
                    // In an instance method, slot 0 holds this, so the first parameter is read
                    // from slot 1 and this is never passed on.
                    int slot = (access & Opcodes.ACC_STATIC) != 0 ? 0 : 1;
                    for (Type parameter : Type.getArgumentTypes(descriptor)) {
                        // The load opcode is chosen by parameter type, and long and double take
                        // two slots. For an instance method (JI)V, the long is read from slot 1
                        // and the int from slot 3.
                        mv.visitVarInsn(parameter.getOpcode(Opcodes.ILOAD), slot);
                        slot += parameter.getSize();
                    }
                    mv.visitMethodInsn(Opcodes.INVOKESTATIC, standIn, name, descriptor, false);
                    // For a void descriptor this yields a plain RETURN.
                    mv.visitInsn(Type.getReturnType(descriptor).getOpcode(Opcodes.IRETURN));
                    mv.visitMaxs(0, 0);
                    mv.visitEnd();
                    // Returning null stops the reader from visiting anything more of the original
                    // method, such as its annotations, because the new body is already complete.
                    return null;
                }
                return new MethodVisitor(Opcodes.ASM9, super.visitMethod(access, name, descriptor, signature, exceptions)) {
                    @Override
                    public void visitMethodInsn(int opcode, String insnOwner, String insnName, String insnDescriptor, boolean isInterface) {
                        if (opcode == Opcodes.INVOKESTATIC && insnOwner.equals("java/lang/System") && insnName.equals("loadLibrary")) {
                            changed[0] = true;
                            insnOwner = standIn;
                        }
                        super.visitMethodInsn(opcode, insnOwner, insnName, insnDescriptor, isInterface);
                    }
                };
            }
        }, 0);
        // The file is rewritten only when something changed, so running the step again leaves both
        // the file and its timestamp alone.
        if (changed[0]) {
            Files.write(file, writer.toByteArray());
            System.out.println("NativeBridge: " + file + " -> " + standIn);
        }
    }
}
