/*
 * Drives the interceptor through one approved and one rejected call, then checks that two log
 * lines reach standard output in that order.
 */
package cl.evveren.portal.log.aop;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import cl.bch.internet.core.logstandar.transaccional.dominio.DataLog;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.aspectj.lang.ProceedingJoinPoint;
import org.junit.Test;

public class LogInterceptorTest {

    @Test
    public void logsApprovedAndRejectedCalls() throws Throwable {
        // The overridden hooks add a return code on success, or the exception message on failure,
        // to the record's data.
        LogInterceptor interceptor = new LogInterceptor() {
            @Override
            public void approved(DataLog input, ProceedingJoinPoint jp, Object result) {
                addDataVariable(input, COD_RET, "00");
            }

            @Override
            public void rejected(DataLog input, ProceedingJoinPoint jp, Throwable e) {
                addDataVariable(input, COD_MSG_RET, e.getMessage());
            }
        };
        // Deep stubs let the signature name be stubbed through one chained call.
        ProceedingJoinPoint pjp = mock(ProceedingJoinPoint.class, RETURNS_DEEP_STUBS);
        Exception error = new IllegalStateException("sin saldo");
        when(pjp.getSignature().getName()).thenReturn("pagar");
        // The first proceed returns and the second throws, so the two calls cover both paths.
        when(pjp.proceed()).thenReturn("ok").thenThrow(error);
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log));
        assertEquals("ok", interceptor.around(pjp));
        // assertSame checks that the exact exception reaches the caller.
        assertSame(error, assertThrows(Exception.class, () -> interceptor.around(pjp)));
        System.setOut(out);
        // Eight and six digits match a date and a time written without separators.
        String line = ".*INTERNET, producto=XXX, subOpcion=pagar, fechaFin1=\\d{8}, horaFin1=\\d{6}, fechaFin2=\\d{8}, horaFin2=\\d{6}, resultado=";
        assertTrue(log.toString(), log.toString().matches(line + "APROBADO, data=\\{Ip=0\\.0\\.0, CodRet=00}\\)\\R"
                + line + "RECHAZADO, data=\\{Ip=0\\.0\\.0, MsgRet=sin saldo}\\)\\R"));
    }
}
