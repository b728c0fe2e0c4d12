// Stands in for an R8-renamed library service binding (a client's Messenger registered in its
// service's callback list); no job binds such a service.
package t1;

import java.util.ArrayList;

public final class a_2 {
    public static final class Client {
        public Object d;
    }

    public static final class Service {
        public final ArrayList<Object> f = new ArrayList<>();
    }

    public Client d = new Client();
    public Service f = new Service();
}
