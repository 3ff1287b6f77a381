// Stand-in for the bank's log standard library: the result of a transaction.
package cl.bch.internet.core.logstandar.transaccional.util;

public enum Resultado {
    APROBADO, RECHAZADO
}
