/*
 * Wraps a join point to produce one transactional log record per call. around stamps the start
 * fields, proceeds, marks the result as approved or rejected, resets the data map with a default
 * Ip entry and then calls an overridable hook. end writes the closing time and emits the record
 * from the finally block. before, after and doThrowing do nothing.
 */
package cl.evveren.portal.log.aop;

import cl.evveren.portal.log.utils.Utils;
import cl.bch.internet.core.logstandar.transaccional.dominio.DataLog;
import cl.bch.internet.core.logstandar.transaccional.facade.LoggerBChile;
import cl.bch.internet.core.logstandar.transaccional.util.Resultado;

import java.util.LinkedHashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Intercepta para generar logs transaccionales de un componente.
 */
public class LogInterceptor {

    public static final String COD_IP = "Ip";
    public static final String COD_RET = "CodRet";
    public static final String COD_MSG_RET = "MsgRet";

    public void before(JoinPoint jp){     
    }

    public void after(JoinPoint jp){
    }

    public void doThrowing(JoinPoint jp, Throwable ex) {        
    }



    /**
	 * Intercepta para generar log, programador interesado debe sobreescribir los 
     * metodos approved y rejected para agregar datos al log.
     * @param pjp join point
	 * @throws java.lang.Throwable 
	 * @return objeto
     */
	public Object around(ProceedingJoinPoint pjp) throws Throwable {
        // Created outside the try so that end can still emit the record when begin or the
        // proceeding call fails.
        DataLog input = new DataLog();
        Object result;

        try {

            // Start time goes into FechaFin1/HoraFin1, and end fills FechaFin2/HoraFin2, so the
            // two pairs bracket the call.
            begin(input, pjp);
            result = pjp.proceed();

            //se ejecuto sin problemas, se loggea los valores recibidos
            setResultado(input, Resultado.APROBADO);
            // The map is rebuilt just before the hook runs, so entries the hook adds reach the
            // log.
            initDataVariable(input);
            approved(input, pjp, result);

        } catch (Exception ex) {
            setResultado(input, Resultado.RECHAZADO);
            initDataVariable(input);
            rejected(input, pjp, ex);
            throw ex;
        } finally {
            end(input);
        }

        return result;
    }


    private void begin(DataLog input, ProceedingJoinPoint pjp){
        input.setCanal("INTERNET");
        input.setProducto("XXX");
        input.setSubOpcion(pjp.getSignature().getName());
        input.setFechaFin1(Utils.getFecha());
        input.setHoraFin1(Utils.getHora());
    }

    private void setResultado(DataLog input, Resultado resultado){
        input.setResultado(resultado);
    }

    /**
     * Empty hook run after a successful proceed; subclasses add entries through addDataVariable.
     */
    public void approved(DataLog input, ProceedingJoinPoint jp, Object result){

    }

    public void rejected(DataLog input, ProceedingJoinPoint jp, Throwable e){

    }

    private void end(DataLog input) {
        input.setFechaFin2(Utils.getFecha());
        input.setHoraFin2(Utils.getHora());
        LoggerBChile.generaLogTransaccional(input);
    }

    private void initDataVariable(DataLog input){
        input.setData(new LinkedHashMap<>());
        // A hook can overwrite this default by putting the same key again; LinkedHashMap keeps the
        // entry's first position.
        addDataVariable(input, COD_IP, "0.0.0");//setea valor por defecto
    }

    /**
     * Needs initDataVariable to have run first, because it writes into the map that getData
     * returns.
     */
    public final void addDataVariable(DataLog input, String codigo, String valor){
        input.getData().put(codigo, valor);
    }
    
}
