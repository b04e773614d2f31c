// Stand-in for DataFixerUpper: turns values into JSON and back.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Unlike DataFixerUpper, whose codecs work through DynamicOps and report failures as a DataResult,
 * these stub codecs read and write only Gson trees and throw on bad input. optionalFieldOf also
 * writes a value equal to its default, which the library leaves out.
 */
public interface Codec<A> {
	JsonElement encode(A value);

	A decode(JsonElement json);

	static <A> Codec<A> of(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
		return new Codec<>() {
			@Override
			public JsonElement encode(A value) { return encoder.apply(value); }

			@Override
			public A decode(JsonElement json) { return decoder.apply(json); }
		};
	}

	Codec<String> STRING = of(v -> new JsonPrimitive(v), JsonElement::getAsString);
	Codec<Integer> INT = of(v -> new JsonPrimitive(v), JsonElement::getAsInt);
	Codec<Long> LONG = of(v -> new JsonPrimitive(v), JsonElement::getAsLong);
	Codec<Float> FLOAT = of(v -> new JsonPrimitive(v), JsonElement::getAsFloat);
	Codec<Double> DOUBLE = of(v -> new JsonPrimitive(v), JsonElement::getAsDouble);
	Codec<Boolean> BOOL = of(v -> new JsonPrimitive(v), JsonElement::getAsBoolean);

	default Codec<List<A>> listOf() {
		return of(list -> {
			JsonArray array = new JsonArray();
			for (A a : list)
				array.add(encode(a));
			return array;
		}, json -> {
			List<A> list = new ArrayList<>();
			for (JsonElement e : json.getAsJsonArray())
				list.add(decode(e));
			return list;
		});
	}

	// Keys are written as JSON object names, so the key codec must give strings.
	static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
		return of(map -> {
			JsonObject object = new JsonObject();
			for (Map.Entry<K, V> e : map.entrySet())
				object.add(keyCodec.encode(e.getKey()).getAsString(), valueCodec.encode(e.getValue()));
			return object;
		}, json -> {
			Map<K, V> map = new LinkedHashMap<>();
			for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet())
				map.put(keyCodec.decode(new JsonPrimitive(e.getKey())), valueCodec.decode(e.getValue()));
			return map;
		});
	}

	default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
		return of(b -> encode(from.apply(b)), json -> to.apply(decode(json)));
	}

	default MapCodec<A> fieldOf(String name) {
		return MapCodec.of((value, object) -> object.add(name, encode(value)), object -> {
			if (!object.has(name))
				throw new IllegalStateException("No key " + name + " in " + object);
			return decode(object.get(name));
		});
	}

	default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
		return MapCodec.of((value, object) -> object.add(name, encode(value)),
				object -> object.has(name) ? decode(object.get(name)) : defaultValue);
	}
}
