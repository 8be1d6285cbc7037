package testsupport;

import SolriMex.FrameSolriMex;
import SolriMex.LogIn;
import Tools.GeneralTools;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helpers: a connection made the way LogIn makes it, the main window of company 1, and a
 * watcher that answers the program's message boxes so that no test hangs on a modal dialog.
 */
public final class Ui {
    /** Every message box text shown so far. */
    public static final List<String> messages = Collections.synchronizedList(new ArrayList<>());
    /** Answer given to confirm boxes: 0 = Si, 1 = No. */
    public static volatile int answer = 0;
    public static final String CONFIG = new File("config.properties").toURI().toString();
    private static FrameSolriMex frame;

    static {
        Thread watcher = new Thread(() -> {
            // A box shown from a worker thread blocks that thread for good if it is closed before its
            // show() waits, or disposed here while its own dispose() is queued. So a box is answered
            // only once it was showing at the previous look, and disposed only if its answer left it open.
            Set<Window> seen = Collections.newSetFromMap(new WeakHashMap<>());
            while (true) {
                try {
                    Thread.sleep(100);
                    for (Window w : Window.getWindows()) {
                        JOptionPane pane = find(w, JOptionPane.class);
                        if (w.isShowing() && pane != null && pane.getValue() == JOptionPane.UNINITIALIZED_VALUE && !seen.add(w)) {
                            messages.add(String.valueOf(pane.getMessage()));
                            int a = answer;
                            SwingUtilities.invokeLater(() -> { pane.setValue(a); if (w.isShowing()) w.dispose(); });
                        }
                    }
                } catch (Exception e) {
                    // keep watching
                }
            }
        });
        watcher.setDaemon(true);
        watcher.start();
    }

    private Ui() {
    }

    /** A connection to company 1 through LogIn's own configuration and getcon. */
    public static Connection conn() {
        new LogIn(CONFIG).dispose();
        GeneralTools.setIdEmpresa("1");
        return LogIn.getcon(LogIn.getConexionLocal());
    }

    /** The main window of company 1 for the seeded administrator, opened once. */
    public static synchronized FrameSolriMex main() throws Exception {
        if (frame == null || !frame.isDisplayable()) {
            Connection c = conn();
            GeneralTools.setNombreEmpresa("Empresa Uno");
            onEdt(() -> frame = new FrameSolriMex(c, new Vector(), "admin", null));
        }
        return frame;
    }

    /** Clicks a menu item of the main window (path of menu texts) and returns the window it opens. */
    public static Window menu(String... path) throws Exception {
        FrameSolriMex f = main();
        List<Window> before = List.of(Window.getWindows());
        click(item(f, path[0], path[1]));
        return newWindow(before);
    }

    /** A menu item of a main window (menu texts without their HTML). */
    public static JMenuItem item(FrameSolriMex f, String menu, String item) {
        for (int i = 0; i < f.getJMenuBar().getMenuCount(); i++) {
            JMenu m = f.getJMenuBar().getMenu(i);
            if (menu.equals(plain(m.getText())))
                for (Component k : m.getMenuComponents())
                    if (k instanceof JMenuItem && item.equals(plain(((JMenuItem) k).getText())))
                        return (JMenuItem) k;
        }
        throw new AssertionError("no menu item " + menu + " > " + item);
    }

    /** Presses a button without waiting for what it opens (a modal dialog would block). */
    public static void click(AbstractButton b) throws Exception {
        SwingUtilities.invokeLater(b::doClick);
        idle();
    }

    /**
     * Presses a button, waits until its handler has returned (message boxes answered) and then until
     * the background run of the type that it started has ended; only a hang reaches the 5-minute cap.
     */
    public static void clickAndWait(AbstractButton b, Class<? extends Thread> run) throws Exception {
        int shown = messages.size();
        long end = System.currentTimeMillis() + 300_000;
        CountDownLatch done = new CountDownLatch(1);
        SwingUtilities.invokeLater(() -> { try { b.doClick(); } finally { done.countDown(); } });
        if (!done.await(300_000, TimeUnit.MILLISECONDS))
            throw new AssertionError("'" + b.getText() + "' has not returned after 5 minutes; messages: " + messages.subList(shown, messages.size()));
        while (Thread.getAllStackTraces().keySet().stream().anyMatch(t -> run.isInstance(t) && t.isAlive())) {
            if (System.currentTimeMillis() > end) throw new AssertionError(run.getName() + " still runs after 5 minutes");
            Thread.sleep(200);
        }
        idle();
    }

    /** Waits until a window that was not in {@code before} is showing, and returns it. */
    public static Window newWindow(List<Window> before) throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows())
                if (w.isShowing() && !before.contains(w) && find(w, JOptionPane.class) == null) return w;
            Thread.sleep(100);
        }
        return null;
    }

    /** Lets the event queue run empty. */
    public static void idle() throws Exception {
        Thread.sleep(300);
        SwingUtilities.invokeAndWait(() -> { });
        // A handler waiting in a message box has not returned yet: go on once the watcher has answered it.
        for (int i = 0; i < 100 && List.of(Window.getWindows()).stream().anyMatch(w -> w.isShowing() && find(w, JOptionPane.class) != null); i++) {
            Thread.sleep(100);
            SwingUtilities.invokeAndWait(() -> { });
        }
    }

    public static void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /** A field of the program's object by its name (screens keep their widgets private). */
    @SuppressWarnings("unchecked")
    public static <T> T get(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** Calls a method of the program's object by its name, with no arguments or the given ones. */
    public static Object call(Object o, String name, Object... args) throws Exception {
        for (java.lang.reflect.Method m : o.getClass().getDeclaredMethods())
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                Object[] out = new Object[1];
                Exception[] err = new Exception[1];
                onEdt(() -> { try { out[0] = m.invoke(o, args); } catch (Exception e) { err[0] = e; } });
                if (err[0] != null) throw err[0];
                return out[0];
            }
        throw new NoSuchMethodException(name);
    }

    /** A menu text without its HTML underline and padding. */
    static String plain(String text) {
        return text == null ? "" : text.replaceAll("<[^>]*>", "").trim();
    }

    public static <T extends Component> T find(Component root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof Container)
            for (Component c : ((Container) root).getComponents()) {
                T t = find(c, type);
                if (t != null) return t;
            }
        return null;
    }

    /** The first column of the first row of a query, as text. */
    public static String value(Connection c, String sql, Object... args) throws Exception {
        try (java.sql.PreparedStatement st = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) st.setObject(i + 1, args[i]);
            ResultSet rs = st.executeQuery();
            return rs.next() ? rs.getString(1) : null;
        }
    }

    public static int update(Connection c, String sql, Object... args) throws Exception {
        try (java.sql.PreparedStatement st = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) st.setObject(i + 1, args[i]);
            return st.executeUpdate();
        }
    }

    public static String lastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }
}
