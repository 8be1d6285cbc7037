/*
 * Tests the start-up path: a login window filled with a user and password, the company chooser it
 * opens and the main window of the chosen company. It also checks the background thread that keeps
 * a server connection alive and that no two menu accelerators clash. New windows are detected by
 * comparing Window.getWindows() before and after an action. Each snapshot is therefore taken just
 * before the click it belongs to.
 */
package SolriMex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.sql.Connection;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.junit.Test;

import testsupport.Ui;

/** Start, log in, choose the company, reach the main window, keep the session alive. */
public class LogInTest {

    /**
     * Builds the login window and fills both fields without pressing a button, leaving the click
     * to the caller.
     */
    private LogIn logIn(String user, String password) throws Exception {
        LogIn l = new LogIn(Ui.CONFIG);
        Ui.<JTextField>get(l, "Usuario").setText(user);
        Ui.<JPasswordField>get(l, "Contrasena").setText(password);
        return l;
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        LogIn l = logIn("admin", "wrong");
        List<Window> before = List.of(Window.getWindows());
        Ui.click(Ui.get(l, "jButton1"));
        Ui.idle();
        assertEquals("El usuario Ingresado no es Valido !!!", Ui.lastMessage());
        // A wrong password may open no window or some other window, but never the company chooser.
        assertTrue(Ui.newWindow(before) == null || !(Ui.newWindow(before) instanceof cambiarEmpresa));
    }

    @Test
    public void theAdministratorReachesTheMainWindowOfTheChosenCompany() throws Exception {
        LogIn l = logIn("admin", "admin");
        List<Window> before = List.of(Window.getWindows());
        // The message count before the click lets the test prove that no error box appeared
        // anywhere on the path.
        int shown = Ui.messages.size();
        Ui.click(Ui.get(l, "jButton1"));
        cambiarEmpresa choice = (cambiarEmpresa) Ui.newWindow(before);
        assertNotNull("the company list opens", choice);
        JComboBox combo = choice.getComboEmpresas();
        assertEquals("placeholder and the two seeded companies", 3, combo.getItemCount());
        // Index 1 is the first company after the placeholder.
        Ui.onEdt(() -> combo.setSelectedIndex(1));
        before = List.of(Window.getWindows());
        Ui.click((JButton) choice.getBotonIngresar());
        FrameSolriMex main = null;
        // The main window appears asynchronously, so the loop polls up to 50 times at 200 ms,
        // about 10 seconds, for a new showing FrameSolriMex.
        for (int i = 0; i < 50 && main == null; i++) {
            for (Window w : Window.getWindows())
                if (w instanceof FrameSolriMex && w.isShowing() && !before.contains(w)) main = (FrameSolriMex) w;
            Thread.sleep(200);
        }
        assertNotNull("the main window opens", main);
        assertTrue(main.getTitle().startsWith(combo.getItemAt(1).toString()));
        assertEquals("no error box on the way", shown, Ui.messages.size());
        main.dispose();
    }

    @Test
    public void theMainWindowKeepsTheSessionAliveOnAListedServer() throws Exception {
        Connection c = Ui.conn();
        // The local address is listed as a server so the frame starts its keep-alive thread;
        // INSERT IGNORE skips the insert when the row already exists.
        Ui.update(c, "INSERT IGNORE INTO xservidores_conexion_activa (id_servidor) VALUES ('127.0.0.1')");
        try {
            Ui.onEdt(() -> new FrameSolriMex(c, new java.util.Vector(), "admin", null).dispose());
            // The thread outlives the disposed frame, so it is looked for among all live threads.
            assertTrue(Thread.getAllStackTraces().keySet().stream()
                    .anyMatch(t -> t instanceof mantenerConexionActiva && t.isAlive()));
        } finally {
            Ui.update(c, "DELETE FROM xservidores_conexion_activa WHERE id_servidor = '127.0.0.1'");
        }
    }

    @Test
    public void noTwoItemsOfTheMainMenuShareAShortcut() throws Exception {
        FrameSolriMex main = Ui.main();
        Map<KeyStroke, String> taken = new HashMap<>();
        List<String> clashes = new ArrayList<>();
        // Menus are walked breadth first: pop takes from the head while each menu's children are
        // appended at the tail.
        Deque<Component> left = new ArrayDeque<>();
        for (int i = 0; i < main.getJMenuBar().getMenuCount(); i++) left.add(main.getJMenuBar().getMenu(i));
        while (!left.isEmpty()) {
            Component k = left.pop();
            if (k instanceof JMenu) left.addAll(List.of(((JMenu) k).getMenuComponents()));
            else if (k instanceof JMenuItem && ((JMenuItem) k).getAccelerator() != null) {
                JMenuItem m = (JMenuItem) k;
                // HTML tags are stripped to give readable names; put returns the item that already
                // held the same accelerator, and a non-null result marks a clash.
                String text = m.getText().replaceAll("<[^>]*>", "").trim(), other = taken.put(m.getAccelerator(), text);
                if (other != null) clashes.add(m.getAccelerator() + ": " + other + " / " + text);
            }
        }
        assertEquals("shortcuts on two items", List.of(), clashes);
    }
}
