package EllaVex;

/**
 * Combo item for one discount of an employee: id (correlativo), name, amount, balance and the
 * amount of each installment. The combo shows the name.
 */
public class beansDescuentosEmpleado {

    private int id;
    private String nombre;
    private double monto;
    private double saldo;
    private double montoCuota;

    public beansDescuentosEmpleado(int id, String nombre, double monto, double saldo, double montoCuota) {
        this.id = id;
        this.nombre = nombre;
        this.monto = monto;
        this.saldo = saldo;
        this.montoCuota = montoCuota;
    }

    public int getId() {
        return id;
    }

    public double getMonto() {
        return monto;
    }

    public double getSaldo() {
        return saldo;
    }

    public double getMontoCuota() {
        return montoCuota;
    }

    @Override
    public String toString() {
        return nombre;
    }
}
