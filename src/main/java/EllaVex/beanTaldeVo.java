package EllaVex;

/**
 * Employee master bean; the project only creates it (LogIn) and reads nothing from it.
 */
public class beanTaldeVo {
}
