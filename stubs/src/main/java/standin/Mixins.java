// Stand-in for the Mixin weaver: reads each mixin's @Mixin and @Inject with asm, and calls the handlers from the
// stand-in target methods at their @At points (HEAD; RETURN and TAIL at the end), honouring a cancellable return
// value. A handler runs on an instance of its mixin class, not woven into the target, so it cannot use the target's "this".
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Loading fills a map from target class and method name to handlers, and inject calls them in
 * registration order for the matching point.
 */
public final class Mixins {
    private record Handler(Object mixin, Method method, String at, boolean cancellable) {
    }

    private static final Map<String, List<Handler>> HANDLERS = new ConcurrentHashMap<>();

    /** Registers the mixins that a mixins json (a class path resource) lists. */
    public static void load(String config) throws Exception {
        JsonObject json;
        try (InputStream in = resource(config)) {
            json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        // Only the mixins and client arrays are read, and both always; the real Mixin config also
        // lists a server array and applies client or server mixins by side.
        for (String side : new String[]{"mixins", "client"}) {
            if (!json.has(side)) continue;
            for (JsonElement name : json.getAsJsonArray(side)) {
                register(json.get("package").getAsString() + "." + name.getAsString());
            }
        }
    }

    private static void register(String className) throws Exception {
        ClassNode node = new ClassNode();
        try (InputStream in = resource(className.replace('.', '/') + ".class")) {
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
        }
        Class<?> mixinClass = Class.forName(className);
        Constructor<?> constructor = mixinClass.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object mixin = constructor.newInstance();

        List<String> targets = new ArrayList<>();
        Map<String, Object> mixinValues = values(find(node.visibleAnnotations, node.invisibleAnnotations, Mixin.class));
        for (String key : new String[]{"value", "targets"}) {
            for (Object target : (List<?>) mixinValues.getOrDefault(key, List.of())) {
                targets.add(target instanceof Type type ? type.getClassName() : (String) target);
            }
        }
        for (MethodNode method : node.methods) {
            AnnotationNode inject = find(method.visibleAnnotations, method.invisibleAnnotations, Inject.class);
            if (inject == null) continue;
            Map<String, Object> injectValues = values(inject);
            // Only the first @At is used, whereas real Mixin injects at every point that the at
            // array lists.
            String at = (String) values((AnnotationNode) ((List<?>) injectValues.get("at")).get(0)).get("value");
            Method handler = Arrays.stream(mixinClass.getDeclaredMethods())
                    .filter(m -> m.getName().equals(method.name) && Type.getMethodDescriptor(m).equals(method.desc))
                    .findFirst().orElseThrow();
            handler.setAccessible(true);
            for (String target : targets) {
                for (Object targetMethod : (List<?>) injectValues.get("method")) {
                    HANDLERS.computeIfAbsent(target + "." + targetMethod, k -> new CopyOnWriteArrayList<>())
                            .add(new Handler(mixin, handler, at, Boolean.TRUE.equals(injectValues.get("cancellable"))));
                }
            }
        }
    }

    /**
     * Called by a stand-in target method at an injection point: runs the handlers injected there with the method's
     * arguments and gives the value the method returns (the one a cancellable handler set, else returnValue).
     */
    @SuppressWarnings("unchecked")
    public static <R> R inject(Class<?> target, String method, String at, R returnValue, Object... args) {
        for (Handler handler : HANDLERS.getOrDefault(target.getName() + "." + method, List.of())) {
            if (!handler.at.equals(at) && !(at.equals("RETURN") && handler.at.equals("TAIL"))) continue;
            Class<?>[] parameters = handler.method.getParameterTypes();
            CallbackInfo callback = parameters[parameters.length - 1] == CallbackInfoReturnable.class
                    ? new CallbackInfoReturnable<>(method, handler.cancellable, returnValue)
                    : new CallbackInfo(method, handler.cancellable);
            Object[] withCallback = Arrays.copyOf(args, args.length + 1);
            withCallback[args.length] = callback;
            try {
                handler.method.invoke(handler.mixin, withCallback);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Mixin handler " + handler.method + " failed", e.getCause() != null ? e.getCause() : e);
            }
            // A cancelled plain CallbackInfo is ignored, and later handlers still run, unlike real
            // Mixin, where cancelling returns from the target at once.
            if (callback instanceof CallbackInfoReturnable<?> returnable && returnable.isCancelled()) {
                returnValue = (R) returnable.getReturnValue();
            }
        }
        return returnValue;
    }

    private static InputStream resource(String name) {
        InputStream in = Mixins.class.getClassLoader().getResourceAsStream(name);
        if (in == null) throw new IllegalArgumentException("Not on the class path: " + name);
        return in;
    }

    private static AnnotationNode find(List<AnnotationNode> visible, List<AnnotationNode> invisible, Class<?> type) {
        List<AnnotationNode> all = new ArrayList<>();
        if (visible != null) all.addAll(visible);
        if (invisible != null) all.addAll(invisible);
        return all.stream().filter(a -> a.desc.equals(Type.getDescriptor(type))).findFirst().orElse(null);
    }

    private static Map<String, Object> values(AnnotationNode annotation) {
        Map<String, Object> values = new HashMap<>();
        if (annotation != null && annotation.values != null) {
            for (int i = 0; i < annotation.values.size(); i += 2) {
                values.put((String) annotation.values.get(i), annotation.values.get(i + 1));
            }
        }
        return values;
    }
}
