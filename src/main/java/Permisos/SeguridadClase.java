/*
 * Decides whether a user holds a permission option, either granted directly in
 * far_usuario_opciones or through the user's profile in far_usuarios_perfiles_opciones.
 * ValidarOpcion checks without a password. When nothing matches and the caller allows it, it opens
 * ClaveSeguridad so that someone else can authorise with a password. That dialog calls back into
 * ValidarOpcionUsuario, which runs the same two-branch lookup but also requires the password and
 * an active user. ValidarUsuario checks a user and password pair against tudo_usuarios. Each
 * method prints SQL errors and returns false unless a row was already found.
 */
package Permisos;

import Tools.ApplicationMessages;

import java.awt.Frame;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JTextField;

public class SeguridadClase
{
	private ApplicationMessages Ap = new ApplicationMessages();
	
	public SeguridadClase()
	{
	}

	public boolean ValidarOpcion(String IdOpcion,String idUsuario,Connection conn,boolean pedirContrasena, boolean showMessage)
	{
	    // Uses a fixed prompt that asks for the administrator's password.
	    return ValidarOpcion(IdOpcion,idUsuario,conn,pedirContrasena,showMessage,"Ingrese la contraseña del Administrador");
	}
	
	public boolean ValidarOpcion(String IdOpcion,String idUsuario,Connection conn,boolean pedirContrasena, boolean showMessage,String mensaje)
	{

		// Turns a comma-separated list into a quoted one: "A,B" becomes "A','B", and the quotes
		// around it in the SQL complete it as ('A','B').
		IdOpcion = IdOpcion.replace(",","','");
		// The UNION joins direct grants with profile grants, and the outer SELECT reads the result
		// as a derived table named TABLA.
		String sql = "SELECT ID_OPCION " +
					 "FROM (select b.id_opcion from far_usuario_opciones b where b.id_usuario = ? "+
					 "and b.id_opcion in ('" + IdOpcion + "') " +
					 "UNION " +
					 "SELECT b.ID_OPCION " +
					 "FROM far_usuarios_perfiles_opciones b,  far_usuarios c " +
					 "WHERE b.ID_PERFIL_USUARIO = c.ID_PERFIL_USUARIO " +
					 "AND c.ID_USUARIO = ? "+
					 "and b.id_opcion in ('" + IdOpcion + "') "+
					") AS TABLA";
					
		boolean band = false;
		try (PreparedStatement stmt = conn.prepareStatement(sql))
		{
			stmt.setString(1, idUsuario);
			stmt.setString(2, idUsuario);
			ResultSet rs = stmt.executeQuery();
			// Any row grants access; the loop only drains the result set.
			while(rs.next())
			band = true;
			rs.close();
			stmt.close();
			
			if(pedirContrasena && !band)
			{
				JTextField permiso = new JTextField();
				// Wraps the list in outer quotes so that ClaveSeguridad receives 'A','B', the form
				// ValidarOpcionUsuario needs inside its IN clause. Because the dialog is modal,
				// setVisible returns only after it is disposed.
				ClaveSeguridad cs = new ClaveSeguridad(new Frame(),"",true,permiso,"'" + IdOpcion + "'",conn,mensaje);
				cs.setVisible(true);
				// Only a successful validation in the dialog writes exactly "Si".
				if(permiso.getText().equals("Si"))
				{
				    band = true;
				}
			}
			
			// Also fires after the password dialog was refused or closed.
			if(showMessage && !band)
			{
			    Ap.GetMessage("Acceso Denegado.... Consulte al administrador del sistema", 1, "");
			}
			
		}
		catch (SQLException e)
		{
			// band stays false when the query fails, so an error reads as access denied.
			System.out.println(e);
		}
		return band;
	}

	

	public boolean ValidarUsuario(String Usuario,String Pass,Connection conn)
	{
		// Compares the password exactly as passed in; no conversion happens here.
		String sql = "select * from tudo_usuarios where cod_usuario = ? and password = ?";
		boolean band = false;
		try
		{
			PreparedStatement stmt = conn.prepareStatement(sql);
			stmt.setString(1, Usuario);
			stmt.setString(2, Pass);
			ResultSet rs = stmt.executeQuery();
			// One matching row is enough.
			if(rs.next())
			{
				band = true;
			}
			rs.close();
			stmt.close();
		}
		catch (SQLException e)
		{
			System.out.println(e);
		}
		return band;
	}
	
	/**
	 * Opcion is placed inside the parentheses exactly as given, so it must already be a quoted
	 * list. Both branches require the password and an active ('A') user. Parameters 1 and 3 are
	 * the user, and 2 and 4 are the password as stored (GeneralTools.contrasenaGuardada).
	 */
	public boolean ValidarOpcionUsuario(String IdUsuario,String Pass,String Opcion,Connection conn)
	{
		String sql = "select b.id_opcion from far_usuarios a, far_usuario_opciones b where a.id_usuario = b.id_usuario and a.id_usuario = ? "+
					 "and a.contrasena = ? " +
					 "and b.id_opcion in (" + Opcion + ") "+
					 "and a.activo = 'A' "+
					 "UNION " +
					 "SELECT b.ID_OPCION " +
					 "FROM far_usuarios_perfiles_opciones b,  far_usuarios c " +
					 "WHERE b.ID_PERFIL_USUARIO = c.ID_PERFIL_USUARIO " +
					 "AND c.ID_USUARIO = ? " +
					 "and c.CONTRASENA = ? "+ 
					 "and b.id_opcion in (" + Opcion + ") "+
					 "and c.activo = 'A' ";
					
		boolean band = false;
		// Returns true if either branch yields a row. The four parameters bind the user and
		// password once for each branch.
		try (PreparedStatement stmt = conn.prepareStatement(sql))
		{
			stmt.setString(1, IdUsuario);
			stmt.setString(2, Pass);
			stmt.setString(3, IdUsuario);
			stmt.setString(4, Pass);
			ResultSet rs = stmt.executeQuery();
			while(rs.next())
			band = true;
			rs.close();
			stmt.close();
		}
		catch (SQLException e)
		{
			System.out.println(e);
		}
		return band;
	}
	
}
