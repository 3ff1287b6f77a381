// Stand-in for the bank's log standard library: writes each record as one line to standard output.
package cl.bch.internet.core.logstandar.transaccional.facade;

import cl.bch.internet.core.logstandar.transaccional.dominio.DataLog;

public class LoggerBChile {

    public static void generaLogTransaccional(DataLog input) {
        System.out.println(input);
    }
}
