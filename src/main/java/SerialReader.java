/*
 * Static helpers that read one Java-serialized object from a class-path resource or a file, or the
 * first text line of a stream. Each catches its IOException and ClassNotFoundException, logs it
 * through FileLogger and returns null instead of throwing, so null means either absent or failed.
 * The object readers close in finally the ObjectInputStream when it was created, since closing it
 * also closes the stream beneath it, and only the raw stream otherwise.
 */
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;

public class SerialReader extends ObjectInputStream{
    
    SerialReader(InputStream inp) throws IOException{
        super(inp);
    }
    
    public static Object loadResourceObject(Object obj, String resourceLocation){
        ObjectInputStream in = null;
        Object ret = null;
        InputStream resourceStream = null;
        try{
            // The location is resolved through obj's class, relative to its package unless it
            // starts with a slash; a missing resource yields null without logging.
            resourceStream = obj.getClass().getResourceAsStream(resourceLocation);
            if(resourceStream!=null){
                in = new ObjectInputStream(resourceStream);
                ret = in.readObject();
            }
        }catch(ClassNotFoundException cnfe){
            FileLogger.logWithException("3", "Exception !!! : ClassNotFoundException occurred while reading resource as stream inside Reader : ", cnfe);
        }catch(IOException e){
            FileLogger.logWithException("3", "Exception !!! : IOException occurred while reading resource as stream inside Reader : ", e);
        }
        finally{
            try{
                if(in != null) in.close();
                else if(resourceStream != null) resourceStream.close();
            }catch(IOException e){
                FileLogger.log("2", "Warning !!! IOException occurred while closing the input stream of the resource from which object is to be read inside Reader : "+e);
            }
        }
        return ret;
    }
    
    public static String readFirstLine(InputStream inputStream){
        try{
            // Only the first line is read; the reader and the passed stream are left open, and
            // null is returned at end of stream or after a logged failure.
            return new BufferedReader(new InputStreamReader(inputStream)).readLine();
        }catch(IOException e){
            FileLogger.logWithException("3", "Exception !!! : IOException occurred while reading line inside Reader : ", e);
        }
        return null;
    }
    
    public static Object loadObjectFile(String pathToFile){
        Object obj = null;
        ObjectInputStream oin = null;
        FileInputStream fin = null;
        try{
            // A missing file raises FileNotFoundException, which is an IOException, so it is
            // logged and null is returned.
            fin = new FileInputStream(pathToFile);
            oin = new ObjectInputStream(fin);
            obj = oin.readObject();
        }catch(ClassNotFoundException cnfe){
            FileLogger.logWithException("3", "Exception !!! : ClassNotFoundException occurred while reading object from file inside Reader : ", cnfe);
        }catch(IOException e){
            FileLogger.logWithException("3", "Exception !!! : IOException occurred while reading object from file inside Reader : ", e);
        }
        finally{
            try{
                if(oin != null) oin.close();
                else if(fin != null) fin.close();
            }catch(IOException e){
                FileLogger.log("2", "Warning !!! IOException occurred while closing the input stream of the file from which object is to be read (for loading ignored users ..etc. etc.) inside Reader : "+e);
            }
        }
        return obj;
    }
    
}
