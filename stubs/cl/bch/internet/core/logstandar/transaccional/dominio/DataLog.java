// Stand-in for the bank's log standard library: the transactional log record.
package cl.bch.internet.core.logstandar.transaccional.dominio;

import cl.bch.internet.core.logstandar.transaccional.util.Resultado;
import java.util.Map;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter
@ToString
public class DataLog {
    private String canal, producto, subOpcion, fechaFin1, horaFin1, fechaFin2, horaFin2;
    private Resultado resultado;
    @Getter
    private Map<String, String> data;
}
