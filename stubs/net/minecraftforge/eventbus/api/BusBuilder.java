// Stand-in for Forge's net.minecraftforge.eventbus.api.BusBuilder.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;

public final class BusBuilder {
    private BusBuilder() {
    }

    /**
     * Returns a ready bus at once, while Forge's builder() returns a BusBuilder to configure, and
     * its build() makes the bus.
     */
    public static IEventBus builder() {
        return new Bus();
    }

    private static final class Bus implements IEventBus {
        private static final class Listener {
            final Class<?> type;
            final Type genericArg;
            final Consumer<Event> call;

            Listener(Class<?> type, Type genericArg, Consumer<Event> call) {
                this.type = type;
                this.genericArg = genericArg;
                this.call = call;
            }
        }

        private final List<Listener> listeners = new ArrayList<>();

        @Override
        public void register(Object target) {
            boolean statics = target instanceof Class;
            Class<?> cls = statics ? (Class<?>) target : target.getClass();
            for (Method m : cls.getDeclaredMethods()) {
                if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != statics) continue;
                if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                    throw new IllegalArgumentException("Listener " + m + " must take one event");
                }
                m.setAccessible(true);
                Type param = m.getGenericParameterTypes()[0];
                Type genericArg = param instanceof ParameterizedType ? ((ParameterizedType) param).getActualTypeArguments()[0] : null;
                listeners.add(new Listener(m.getParameterTypes()[0], genericArg, event -> {
                    try {
                        m.invoke(statics ? null : target, event);
                    } catch (ReflectiveOperationException e) {
                        Throwable cause = e.getCause() != null ? e.getCause() : e;
                        if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                        if (cause instanceof Error) throw (Error) cause;
                        throw new RuntimeException(cause);
                    }
                }));
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends Event> void addListener(Class<T> type, Consumer<T> listener) {
            listeners.add(new Listener(type, null, event -> listener.accept((T) event)));
        }

        /**
         * Listeners run in the order they were added, with no priorities, and this always returns
         * false, while Forge's post returns true when a cancelable event was cancelled.
         */
        @Override
        public boolean post(Event event) {
            for (Listener l : new ArrayList<>(listeners)) {
                if (!l.type.isInstance(event)) continue;
                if (l.genericArg instanceof Class && event instanceof GenericEvent
                        && !l.genericArg.equals(((GenericEvent<?>) event).getGenericType())) continue;
                l.call.accept(event);
            }
            return false;
        }
    }
}
